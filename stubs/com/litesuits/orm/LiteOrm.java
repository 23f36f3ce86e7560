// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
// Each bean class gets a table on first use (@Table name, @Column names, field types -> SQLite types, @PrimaryKey,
// @Unique; @Ignore, static and transient fields are skipped). Rows are read back by reflection. Values always go in as
// '?' parameters. Relations between beans are not mapped: the app's beans hold none.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {
    private static final String TAG = "LiteOrm";

    private final SQLiteHelper helper;
    private final Map<Class<?>, EntityTable> tables = new HashMap<>();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        this.debugged = config.debugged;
        this.helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    /** The ORM over the configured database (no relation mapping is needed by the app's beans). */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /** Log every SQL statement (tag "LiteOrm"). */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    // ---------------------------------------------------------------- reads

    @Override
    public <T> ArrayList<T> query(Class<T> claxx) {
        return select(claxx, null, new Object[0]);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        return select(qb.getQueryClass(), qb.getWhere(), qb.getWhereArgs());
    }

    private <T> ArrayList<T> select(Class<T> claxx, String where, Object[] args) {
        ArrayList<T> list = new ArrayList<>();
        EntityTable table = table(claxx);
        String sql = "SELECT * FROM " + quote(table.name) + (where == null ? "" : " WHERE " + where);
        log(sql);
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, toStringArgs(args));
            while (cursor.moveToNext()) {
                list.add(claxx.cast(table.read(cursor)));
            }
        } catch (SQLException e) {
            Log.e(TAG, sql, e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    // ---------------------------------------------------------------- writes

    @Override
    public long insert(Object entity) {
        return insertOne(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return insertOne(entity, conflict(conflictAlgorithm));
    }

    @Override
    public int insert(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                if (insertOne(entity, conflict(conflictAlgorithm)) != -1) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private long insertOne(Object entity, int conflict) {
        EntityTable table = table(entity.getClass());
        ContentValues values = table.values(entity, true);
        log("INSERT INTO " + table.name + " " + values);
        try {
            long id = db().insertWithOnConflict(quote(table.name), null, values, conflict);
            if (id != -1 && table.key != null && table.key.autoIncrement && table.isUnsetKey(entity)) {
                table.key.setRowId(entity, id);
            }
            return id;
        } catch (SQLException e) {
            Log.e(TAG, "insert " + table.name, e);
            return -1;
        }
    }

    @Override
    public int update(Object entity) {
        return updateOne(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return updateOne(entity, conflict(conflictAlgorithm));
    }

    @Override
    public int update(Collection<?> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                int n = updateOne(entity, conflict(conflictAlgorithm));
                if (n > 0) count += n;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    private int updateOne(Object entity, int conflict) {
        EntityTable table = table(entity.getClass());
        if (table.key == null) {
            Log.e(TAG, "update: " + table.name + " has no @PrimaryKey");
            return -1;
        }
        ContentValues values = table.values(entity, false);
        log("UPDATE " + table.name + " SET " + values + " WHERE " + table.key.column + "=?");
        try {
            return db().updateWithOnConflict(quote(table.name), values, quote(table.key.column) + "=?",
                    new String[]{table.key.keyArg(entity)}, conflict);
        } catch (SQLException e) {
            Log.e(TAG, "update " + table.name, e);
            return -1;
        }
    }

    @Override
    public int delete(Object entity) {
        EntityTable table = table(entity.getClass());
        if (table.key == null) {
            Log.e(TAG, "delete: " + table.name + " has no @PrimaryKey");
            return -1;
        }
        log("DELETE FROM " + table.name + " WHERE " + table.key.column + "=?");
        try {
            return db().delete(quote(table.name), quote(table.key.column) + "=?", new String[]{table.key.keyArg(entity)});
        } catch (SQLException e) {
            Log.e(TAG, "delete " + table.name, e);
            return -1;
        }
    }

    @Override
    public int delete(Collection<?> collection) {
        int count = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                int n = delete(entity);
                if (n > 0) count += n;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** DELETE FROM table WHERE (the given clause); an empty clause is an SQL error (-1), never "all rows". */
    @Override
    public int delete(WhereBuilder where) {
        EntityTable table = table(where.getTableClass());
        String sql = "DELETE FROM " + quote(table.name) + " WHERE " + where.getWhere();
        log(sql);
        try {
            SQLiteStatement statement = db().compileStatement(sql);
            try {
                Object[] args = where.getWhereArgs();
                for (int i = 0; i < args.length; i++) {
                    bind(statement, i + 1, args[i]);
                }
                return statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            Log.e(TAG, sql, e);
            return -1;
        }
    }

    @Override
    public <T> int deleteAll(Class<T> claxx) {
        EntityTable table = table(claxx);
        log("DELETE FROM " + table.name);
        try {
            return db().delete(quote(table.name), "1", null);
        } catch (SQLException e) {
            Log.e(TAG, "deleteAll " + table.name, e);
            return -1;
        }
    }

    // ---------------------------------------------------------------- helpers

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private void log(String msg) {
        if (debugged) Log.d(TAG, msg);
    }

    private static int conflict(ConflictAlgorithm algorithm) {
        return algorithm == null ? SQLiteDatabase.CONFLICT_NONE : algorithm.getSqliteValue();
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static String[] toStringArgs(Object[] args) {
        String[] out = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            out[i] = a instanceof Boolean ? (((Boolean) a) ? "1" : "0")
                    : a instanceof Date ? String.valueOf(((Date) a).getTime())
                    : String.valueOf(a);
        }
        return out;
    }

    private static void bind(SQLiteStatement statement, int index, Object a) {
        if (a == null) statement.bindNull(index);
        else if (a instanceof Long || a instanceof Integer || a instanceof Short || a instanceof Byte) statement.bindLong(index, ((Number) a).longValue());
        else if (a instanceof Number) statement.bindDouble(index, ((Number) a).doubleValue());
        else if (a instanceof Boolean) statement.bindLong(index, ((Boolean) a) ? 1 : 0);
        else if (a instanceof Date) statement.bindLong(index, ((Date) a).getTime());
        else if (a instanceof byte[]) statement.bindBlob(index, (byte[]) a);
        else statement.bindString(index, String.valueOf(a));
    }

    /** The table of a bean class, created in the database on first use. */
    private synchronized EntityTable table(Class<?> claxx) {
        EntityTable table = tables.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            String sql = table.createSql();
            log(sql);
            db().execSQL(sql);
            tables.put(claxx, table);
        }
        return table;
    }

    // ---------------------------------------------------------------- mapping

    private static final int TEXT = 0, BOOL = 1, INT = 2, LONG = 3, SHORT = 4, BYTE = 5, FLOAT = 6, DOUBLE = 7,
            CHAR = 8, DATE = 9, BYTES = 10, OBJECT = 11;

    private static final class Property {
        final Field field;
        final String column;
        final int kind;
        boolean key;
        boolean autoIncrement;
        boolean unique;

        Property(Field field, String column) {
            this.field = field;
            this.column = column;
            this.kind = kindOf(field.getType());
        }

        static int kindOf(Class<?> t) {
            if (t == String.class || t == CharSequence.class) return TEXT;
            if (t == boolean.class || t == Boolean.class) return BOOL;
            if (t == int.class || t == Integer.class) return INT;
            if (t == long.class || t == Long.class) return LONG;
            if (t == short.class || t == Short.class) return SHORT;
            if (t == byte.class || t == Byte.class) return BYTE;
            if (t == float.class || t == Float.class) return FLOAT;
            if (t == double.class || t == Double.class) return DOUBLE;
            if (t == char.class || t == Character.class) return CHAR;
            if (Date.class.isAssignableFrom(t)) return DATE;
            if (t == byte[].class) return BYTES;
            return OBJECT;
        }

        String sqlType() {
            switch (kind) {
                case TEXT:
                case CHAR:
                    return "TEXT";
                case FLOAT:
                case DOUBLE:
                    return "REAL";
                case BYTES:
                case OBJECT:
                    return "BLOB";
                default:
                    return "INTEGER";
            }
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void put(ContentValues values, Object entity) {
            Object v = get(entity);
            String col = quote(column);
            if (v == null) {
                values.putNull(col);
                return;
            }
            switch (kind) {
                case TEXT: values.put(col, v.toString()); break;
                case BOOL: values.put(col, ((Boolean) v) ? 1 : 0); break;
                case INT: values.put(col, (Integer) v); break;
                case LONG: values.put(col, (Long) v); break;
                case SHORT: values.put(col, (Short) v); break;
                case BYTE: values.put(col, (Byte) v); break;
                case FLOAT: values.put(col, (Float) v); break;
                case DOUBLE: values.put(col, (Double) v); break;
                case CHAR: values.put(col, v.toString()); break;
                case DATE: values.put(col, ((Date) v).getTime()); break;
                case BYTES: values.put(col, (byte[]) v); break;
                default: values.put(col, serialize(v)); break;
            }
        }

        void read(Cursor cursor, int i, Object entity) throws IllegalAccessException {
            if (cursor.isNull(i)) {
                if (!field.getType().isPrimitive()) field.set(entity, null);
                return;
            }
            switch (kind) {
                case TEXT: field.set(entity, cursor.getString(i)); break;
                case BOOL: field.set(entity, cursor.getLong(i) != 0); break;
                case INT: field.set(entity, cursor.getInt(i)); break;
                case LONG: field.set(entity, cursor.getLong(i)); break;
                case SHORT: field.set(entity, cursor.getShort(i)); break;
                case BYTE: field.set(entity, (byte) cursor.getInt(i)); break;
                case FLOAT: field.set(entity, cursor.getFloat(i)); break;
                case DOUBLE: field.set(entity, cursor.getDouble(i)); break;
                case CHAR: {
                    String s = cursor.getString(i);
                    if (!s.isEmpty()) field.set(entity, s.charAt(0));
                    break;
                }
                case DATE: field.set(entity, new Date(cursor.getLong(i))); break;
                case BYTES: field.set(entity, cursor.getBlob(i)); break;
                default: {
                    Object v = deserialize(cursor.getBlob(i));
                    if (v != null && field.getType().isInstance(v)) field.set(entity, v);
                    break;
                }
            }
        }

        /** The key value as a query argument. */
        String keyArg(Object entity) {
            Object v = get(entity);
            return v instanceof Boolean ? (((Boolean) v) ? "1" : "0")
                    : v instanceof Date ? String.valueOf(((Date) v).getTime())
                    : String.valueOf(v);
        }

        void setRowId(Object entity, long id) {
            try {
                switch (kind) {
                    case INT: field.set(entity, (int) id); break;
                    case LONG: field.set(entity, id); break;
                    case SHORT: field.set(entity, (short) id); break;
                    case BYTE: field.set(entity, (byte) id); break;
                    case TEXT: field.set(entity, String.valueOf(id)); break;
                    default: break;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] serialize(Object v) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(v);
                out.close();
                return bytes.toByteArray();
            } catch (Exception e) {
                Log.e(TAG, "cannot store " + v.getClass().getName(), e);
                return null;
            }
        }

        private static Object deserialize(byte[] data) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
                try {
                    return in.readObject();
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Log.e(TAG, "cannot read a stored object", e);
                return null;
            }
        }
    }

    private static final class EntityTable {
        final String name;
        final List<Property> properties = new ArrayList<>();
        Property key;
        private final Constructor<?> constructor;

        EntityTable(Class<?> claxx) {
            Table t = claxx.getAnnotation(Table.class);
            name = t != null ? t.value() : claxx.getName().replaceAll("[^A-Za-z0-9_]", "_");
            Set<String> columns = new HashSet<>();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    Column col = f.getAnnotation(Column.class);
                    String column = col != null ? col.value() : f.getName();
                    if (!columns.add(column)) continue;
                    f.setAccessible(true);
                    Property p = new Property(f, column);
                    p.unique = f.isAnnotationPresent(Unique.class);
                    PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                    if (pk != null && key == null) {
                        p.key = true;
                        p.autoIncrement = pk.value() == AssignType.AUTO_INCREMENT;
                        key = p;
                    }
                    properties.add(p);
                }
            }
            try {
                constructor = claxx.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(claxx.getName() + " needs a no-argument constructor", e);
            }
        }

        String createSql() {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
            for (int i = 0; i < properties.size(); i++) {
                Property p = properties.get(i);
                if (i > 0) sb.append(", ");
                sb.append(quote(p.column)).append(' ');
                if (p.key && p.autoIncrement) {
                    sb.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else {
                    sb.append(p.sqlType());
                    if (p.key) sb.append(" PRIMARY KEY");
                }
                if (p.unique && !p.key) sb.append(" UNIQUE");
            }
            return sb.append(')').toString();
        }

        /** True when an AUTO_INCREMENT key holds no value yet (null or 0), so SQLite numbers the row. */
        boolean isUnsetKey(Object entity) {
            Object v = key.get(entity);
            return v == null || (v instanceof Number && ((Number) v).longValue() == 0)
                    || (v instanceof String && ((String) v).isEmpty());
        }

        ContentValues values(Object entity, boolean forInsert) {
            ContentValues values = new ContentValues();
            for (Property p : properties) {
                if (p.key && p.autoIncrement && (!forInsert || isUnsetKey(entity))) continue;
                p.put(values, entity);
            }
            return values;
        }

        Object read(Cursor cursor) {
            try {
                Object entity = constructor.newInstance();
                for (Property p : properties) {
                    int i = cursor.getColumnIndex(p.column);
                    if (i >= 0) p.read(cursor, i, entity);
                }
                return entity;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot read a row of " + name, e);
            }
        }
    }
}
