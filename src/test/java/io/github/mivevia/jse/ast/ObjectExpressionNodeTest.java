/*
 * Exercises operator nodes over one shared environment where add sums integer arguments: array
 * values become separate arguments, nested nodes evaluate first, the operator is looked up in the
 * environment given to apply, and call metadata is visible only while the functor runs, even if it
 * throws.
 */
package io.github.mivevia.jse.ast;

import io.github.mivevia.jse.Env;
import io.github.mivevia.jse.Functor;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

public class ObjectExpressionNodeTest {
    private final Env env = new Env();

    public ObjectExpressionNodeTest() {
        // add casts each argument to Integer, so every argument must already be evaluated to an
        // integer when it runs.
        env.define("add", (Functor) (e, args) -> Arrays.stream(args).mapToInt(a -> (Integer) a).sum());
    }

    private ObjectExpressionNode node(String operator, Object value, Map<String, Object> metadata) {
        return new ObjectExpressionNode(operator, value, metadata, env);
    }

    private ObjectExpressionNode seven() {
        return node("add", new ArrayNode(List.of(3, 4), env), Map.of());
    }

    private ObjectExpressionNode sum() {
        return node("add", new ArrayNode(List.of(1, 2, seven()), env), Map.of());
    }

    @Test
    public void evaluatesNestedExpressionWithArrayArguments() {
        assertEquals("{add: [1, 2, {add: [3, 4]}]}", sum().toString());
        // The inner add gives 3 + 4 = 7, then the outer sums 1 + 2 + 7 = 10.
        assertEquals(10, sum().apply(env));
    }

    @Test
    public void arrayElementsAreSeparateArgumentsWithNestedExpressionsEvaluated() {
        env.define("show", (Functor) (e, args) -> Arrays.asList(args).toString());
        ObjectExpressionNode seven = seven();
        ArrayNode value = new ArrayNode(List.of(List.of(seven, "x"), Map.of("k", seven)), env);
        // Nested lists and maps inside the array have their nodes evaluated but each stays one
        // argument, so show receives two.
        assertEquals("[[7, x], {k=7}]", node("show", value, Map.of()).apply(env));
    }

    @Test
    public void operatorIsResolvedInCallingEnv() {
        Env other = new Env();
        other.define("add", (Functor) (e, args) -> -1);
        // The nodes were built with env, yet apply(other) uses the add bound in other, which
        // returns -1 whatever its arguments.
        assertEquals(-1, sum().apply(other));
    }

    @Test
    public void metadataIsSeenDuringCallAndClearedAfterwards() {
        env.define("tag", (Functor) (e, args) -> e.getMeta().get("unit") + ":" + args[0]);
        assertEquals("kg:10", node("tag", sum(), Map.of("unit", "kg")).apply(env));
        assertEquals(Map.of(), env.getMeta());

        env.define("fail", (Functor) (e, args) -> {
            throw new IllegalStateException(String.valueOf(e.getMeta().get("unit")));
        });
        try {
            node("fail", 1, Map.of("unit", "m")).apply(env);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("m", expected.getMessage());
        }
        // Metadata is reset to empty even though the functor threw.
        assertEquals(Map.of(), env.getMeta());
    }

    @Test
    public void exprNonFunctorAndUnknownOperators() {
        env.define("pi", 314);
        // For $expr the array is not spread: the evaluated list [10, 5] comes back whole as its
        // one argument.
        assertEquals(List.of(10, 5), node("$expr", new ArrayNode(List.of(sum(), 5), env), Map.of()).apply(env));
        // A binding that is not a functor is itself the result, here 314.
        assertEquals(314, node("pi", sum(), Map.of()).apply(env));
        try {
            node("mul", 2, Map.of()).apply(env);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown operator: mul", expected.getMessage());
        }
    }
}
