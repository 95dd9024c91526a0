package cn.priridex.network;

public final class R {

    private R() {

    }
}
