// Stand-in for LiteSuits ORM (not served by any registry): small working ORM on Android SQLite, own code written from the app's callers.
package com.litesuits.orm.db.assit;

/** A SELECT on one bean class, optionally limited to rows whose column is one of the given values. */
public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private String whereColumn;
    private Object[] whereValues;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<>(queryClass);
    }

    /** WHERE column IN (values...) */
    public QueryBuilder<T> whereIn(String column, Object... values) {
        this.whereColumn = column;
        this.whereValues = values;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    /** The WHERE clause with '?' placeholders, or null for all rows. */
    public String getWhere() {
        if (whereColumn == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("\"").append(whereColumn.replace("\"", "\"\"")).append("\" IN (");
        int n = whereValues == null ? 0 : whereValues.length;
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }

    public Object[] getWhereArgs() {
        return whereColumn == null || whereValues == null ? new Object[0] : whereValues;
    }
}
