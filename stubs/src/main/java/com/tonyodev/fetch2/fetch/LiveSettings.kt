// Stand-in for Fetch2: the per-namespace live settings, handed to the database manager and kept.
package com.tonyodev.fetch2.fetch

class LiveSettings(val namespace: String)
