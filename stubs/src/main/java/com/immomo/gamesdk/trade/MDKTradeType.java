/*
 * Stand-in for the MoMo game SDK's trade kinds.
 */
package com.immomo.gamesdk.trade;

public enum MDKTradeType {
    H5TRADE
}
