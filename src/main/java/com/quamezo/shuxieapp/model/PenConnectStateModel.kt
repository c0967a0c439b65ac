/*
 * Closed set of three singleton connection states, so when-matches are exhaustive.
 */
package com.quamezo.shuxieapp.model

sealed class PenConnectStateModel {
    object DisConnect:PenConnectStateModel()

    object Connecting:PenConnectStateModel()

    object Connected:PenConnectStateModel()
}
