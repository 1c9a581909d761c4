/*
 * The three roles a device can hold on the LAN: standalone, server or client.
 */
package com.syradex.e_shago.lan

enum class LanRole { STANDALONE, SERVER, CLIENT }
