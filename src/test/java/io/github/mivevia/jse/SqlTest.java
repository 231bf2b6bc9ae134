/*
 * Checks that a subject, predicate, object pattern becomes a triple with wildcards as null, then a
 * WHERE condition with one placeholder per bound column.
 */
package io.github.mivevia.jse;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@SuppressWarnings("deprecation")
public class SqlTest {

    private static String condition(String subject, String predicate, String object) {
        return Sql.tripleToSqlCondition(Sql.patternToTriple(subject, predicate, object));
    }

    @Test
    public void patternBecomesParameterizedCondition() {
        assertEquals(Arrays.asList("alice", null, "bob"), Sql.patternToTriple("alice", "*", "bob"));
        assertEquals("subject = ? AND object = ?", condition("alice", "*", "bob"));
    }

    @Test
    public void wildcardsLeaveTheirColumnOutAndValuesStayOutOfSql() {
        assertEquals("predicate = ?", condition(null, "knows", "*"));
        // With no part bound, the condition is the always-true 1 = 1.
        assertEquals("1 = 1", condition("*", null, "*"));
        // Only a placeholder reaches the SQL, never the quoted value.
        assertEquals("subject = ?", condition("o'hara", "*", "*"));
    }
}
