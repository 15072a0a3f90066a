// Stand-in for the Hyphenate IM SDK (com.hyphenate): client events. The only one, migration of an
// old 2.x local database, never happens with this stand-in (it keeps no 2.x data).
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
