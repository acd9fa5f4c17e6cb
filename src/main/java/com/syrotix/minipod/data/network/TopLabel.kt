/*
 * One-field wrapper for JSON objects whose text sits under "label".
 */
package com.syrotix.minipod.data.network

data class TopLabel(val label: String)
