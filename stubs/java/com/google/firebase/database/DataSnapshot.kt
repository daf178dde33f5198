// Stand-in for the Firebase realtime-database client's DataSnapshot (firebase-database is not
// served); this is not that library. It wraps one parsed JSON node: an array's children are its
// elements (keys "0", "1", ... in order, nulls skipped), an object's children are its members in the
// database's key order (integer keys numerically first, then the rest as strings). value is a
// primitive's String / Long / Double / Boolean; a missing node, an object or an array gives null.
package com.google.firebase.database

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class DataSnapshot internal constructor(private val json: JsonElement?) {
    val children: Iterable<DataSnapshot>
        get() = when (json) {
            is JsonArray -> json.filter { !it.isJsonNull }.map { DataSnapshot(it) }
            is JsonObject -> json.entrySet().sortedWith(
                compareBy<Map.Entry<String, JsonElement>>({ intKey(it.key) == null }, { intKey(it.key) }, { it.key })
            ).filter { !it.value.isJsonNull }.map { DataSnapshot(it.value) }
            else -> emptyList()
        }

    /**
     * Unlike this, the SDK's getValue returns a Map or a List for an object or an array.
     */
    val value: Any?
        get() = (json as? JsonPrimitive)?.let {
            when {
                it.isBoolean -> it.asBoolean
                it.isNumber -> it.asString.toLongOrNull() ?: it.asDouble
                else -> it.asString
            }
        }

    /**
     * The path is taken as one key, where the SDK splits it on slashes and walks each segment.
     */
    fun child(path: String): DataSnapshot = DataSnapshot(
        when (json) {
            is JsonObject -> json.get(path)
            is JsonArray -> path.toIntOrNull()?.takeIf { it in 0 until json.size() }?.let { json.get(it) }
            else -> null
        }?.takeIf { !it.isJsonNull }
    )

    private fun intKey(key: String): Int? = key.toIntOrNull()?.takeIf { it.toString() == key }
}
