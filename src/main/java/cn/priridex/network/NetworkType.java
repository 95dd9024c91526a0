/*
 * The constants are lowercase, so name() and valueOf() use exactly these strings.
 */
package cn.priridex.network;

/**
 * The kind of the active network; mobile_2g..mobile_5g name the cellular generation.
 */
public enum NetworkType {
    wifi, mobile, mobile_2g, mobile_3g, mobile_4g, mobile_5g, other, none
}
