/*
 * Lets web content be told when its host resumes or pauses.
 */
package com.evrilin.common.web

interface WebLifeCallback {
    fun onWebResume()
    fun onWebPause()
}
