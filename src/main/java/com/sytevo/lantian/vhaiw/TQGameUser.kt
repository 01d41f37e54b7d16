package com.sytevo.lantian.vhaiw

/**
 * The game's role as the float window receives it.
 */
class TQGameUser(val roleId: String?, val serverId: String?, val locale: String?)
