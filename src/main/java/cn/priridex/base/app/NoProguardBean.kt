/*
 * Empty marker interface; implementing it adds no members.
 */
package cn.priridex.base.app

interface NoProguardBean
