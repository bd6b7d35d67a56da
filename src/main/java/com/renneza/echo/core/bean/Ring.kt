/*
 * Holds one ring entry in memory and sorts entries by modification time, oldest first. Equality
 * compares path, modifyTime and index but ignores name.
 */
package com.renneza.echo.core.bean

class Ring() : Comparable<Ring> {

    var name: String? = null
    var path: String? = null
    var index: Int = 0
    var modifyTime: Long = 0

    constructor(name: String, path: String, index: Int, modifyTime: Long) : this() {
        this.name = name
        this.path = path
        this.index = index
        this.modifyTime = modifyTime
    }

    /**
     * Ascending: if this is 200 and other is 100, the result is 1.
     */
    override fun compareTo(other: Ring): Int = when {
        other.modifyTime > modifyTime -> -1
        other.modifyTime < modifyTime -> 1
        else -> 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Ring) {
            return false
        }

        return other.path == path && other.modifyTime == modifyTime && other.index == index
    }

    /** Hashes the fields equals compares, so equal rings hash alike. */
    override fun hashCode(): Int = java.util.Objects.hash(path, modifyTime, index)

    companion object Companion {
        fun newInstance(ringPath: String, index: Int, modifyTime: Long): Ring {
            // The name is the text between the last '/' and the last '.', so "/a/bell.mp3" gives
            // "bell". A path without '.' makes substring throw.
            val name = ringPath.substring(ringPath.lastIndexOf('/') + 1, ringPath.lastIndexOf('.'))
            return Ring(name, ringPath, index, modifyTime)
        }
    }

}
