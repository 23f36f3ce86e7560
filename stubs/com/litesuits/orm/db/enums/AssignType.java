// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
package com.litesuits.orm.db.enums;

/** How a primary key gets its value. */
public enum AssignType {
    /** The bean sets the key itself. */
    BY_MYSELF,
    /** SQLite numbers the rows; the new row id is written back to the bean on insert. */
    AUTO_INCREMENT
}
