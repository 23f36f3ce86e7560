// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Reads and writes beans. A write that SQLite refuses returns -1 (it is logged, not thrown);
 * a query that SQLite refuses returns an empty list.
 */
public interface DataBase {

    <T> ArrayList<T> query(Class<T> claxx);

    <T> ArrayList<T> query(QueryBuilder<T> qb);

    /** Plain INSERT; returns the new row id or -1. */
    long insert(Object entity);

    long insert(Object entity, ConflictAlgorithm conflictAlgorithm);

    /** Returns the number of rows written, or -1. */
    int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm);

    /** UPDATE of the row with the bean's primary key; returns the number of rows changed, or -1. */
    int update(Object entity);

    int update(Object entity, ConflictAlgorithm conflictAlgorithm);

    int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm);

    /** DELETE of the row with the bean's primary key; returns the number of rows deleted, or -1. */
    int delete(Object entity);

    int delete(Collection<?> collection);

    int delete(WhereBuilder where);

    <T> int deleteAll(Class<T> claxx);
}
