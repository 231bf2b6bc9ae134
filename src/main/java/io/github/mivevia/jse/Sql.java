package io.github.mivevia.jse;

import io.github.mivevia.jse.functors.SqlFunctors;

import java.util.List;

/**
 * Thin delegations to the SQL pattern functions in {@link io.github.mivevia.jse.functors.SqlFunctors}.
 *
 * @deprecated Use {@link io.github.mivevia.jse.functors.SqlFunctors} directly instead.
 */
@Deprecated
public final class Sql {

    /**
     * Column list for the subject, predicate, object and meta fields, kept in that order.
     */
    public static final String QUERY_FIELDS = "subject, predicate, object, meta";

    /**
     * Static delegations only, so the class cannot be instantiated.
     */
    private Sql() {}

    /**
     * @deprecated Use {@link io.github.mivevia.jse.functors.SqlFunctors#patternToTriple} instead.
     */
    @Deprecated
    public static List<String> patternToTriple(String subject, String predicate, String object) {
        return SqlFunctors.patternToTriple(subject, predicate, object);
    }

    /**
     * @deprecated Use {@link io.github.mivevia.jse.functors.SqlFunctors#tripleToSqlCondition} instead.
     */
    @Deprecated
    public static String tripleToSqlCondition(List<String> triple) {
        return SqlFunctors.tripleToSqlCondition(triple);
    }

}
