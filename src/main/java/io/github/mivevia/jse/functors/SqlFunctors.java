package io.github.mivevia.jse.functors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SQL pattern functions: a subject, predicate, object pattern turned into a query condition.
 */
public final class SqlFunctors {
    private static final List<String> COLUMNS = List.of("subject", "predicate", "object");

    /**
     * Static functions only, so the class cannot be instantiated.
     */
    private SqlFunctors() {}

    /**
     * Returns the pattern as a triple; a null or {@code "*"} part matches anything and stands as null.
     */
    public static List<String> patternToTriple(String subject, String predicate, String object) {
        return Arrays.asList(part(subject), part(predicate), part(object));
    }

    /**
     * Returns a WHERE condition with a {@code column = ?} for each non-null part, bound by the caller in order.
     */
    public static String tripleToSqlCondition(List<String> triple) {
        List<String> conditions = new ArrayList<>();
        for (int i = 0; i < COLUMNS.size(); i++) {
            if (triple.get(i) != null) {
                conditions.add(COLUMNS.get(i) + " = ?");
            }
        }
        return conditions.isEmpty() ? "1 = 1" : String.join(" AND ", conditions);
    }

    private static String part(String value) {
        return "*".equals(value) ? null : value;
    }
}
