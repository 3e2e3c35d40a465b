/*
 * Stand-in for the Xiaomi game center SDK: a signed-in account. The sign-in stand-in gives none.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
