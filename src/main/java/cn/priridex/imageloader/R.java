package cn.priridex.imageloader;

public final class R {
    private R() {
    }
}
