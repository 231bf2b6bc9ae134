package io.github.mivevia.jse.ast;

import io.github.mivevia.jse.Env;
import io.github.mivevia.jse.Functor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AST node representing an object expression.
 *
 * <p>Source syntax:
 * <pre>{@code {operator: value, ...metadata}}</pre>
 *
 * <p>The operator is resolved in the calling environment and applied to the
 * evaluated value; the metadata is exposed to the functor during the call.
 */
public final class ObjectExpressionNode extends AstNode {
    private final String operator;
    private final Object value;
    private final Map<String, Object> metadata;

    /**
     * @param operator the operator name
     * @param value    the operator's argument
     * @param metadata connected metadata
     * @param env      the execution environment
     */
    public ObjectExpressionNode(String operator, Object value,
                                Map<String, Object> metadata, Env env) {
        super(env);
        this.operator = operator;
        this.value = value;
        this.metadata = metadata;
    }

    /**
     * Returns the operator name.
     */
    public String operator() {
        return operator;
    }

    /**
     * Returns the raw argument value before evaluation.
     */
    public Object value() {
        return value;
    }

    /**
     * Returns metadata connected to this expression.
     */
    public Map<String, Object> metadata() {
        return metadata;
    }

    @Override
    public Object apply(Env callEnv) {
        // Resolved in the calling env, not the env captured at construction.
        Object resolved = callEnv.resolve(operator);
        if (resolved == null) {
            throw new IllegalArgumentException("Unknown operator: " + operator);
        }

        // All arguments are evaluated before metadata is set, so nested expressions that set and
        // clear metadata cannot clear it for this call.
        Object[] args;
        if ("$expr".equals(operator)) {
            // {$expr: x} marks x as a value, not an expression — evaluate once only
            args = new Object[]{callEnv.eval(value)};
        } else if (value instanceof ArrayNode arrayNode) {
            List<Object> elements = arrayNode.elements();
            // Array elements become separate arguments, e.g. {op: [a, b]} calls op with two
            // evaluated values.
            args = elements.stream()
                    .map(elem -> deepEval(callEnv, elem))
                    .toArray();
        } else {
            args = new Object[]{callEnv.eval(value)};
        }

        // Expose metadata to functors via Env.setMeta()
        callEnv.setMeta(metadata);
        try {
            // A resolved non-Functor is returned as is; its arguments were still evaluated.
            if (!(resolved instanceof Functor functor)) {
                return resolved;
            }
            return functor.apply(callEnv, args);
        } finally {
            // Runs even when the functor throws, so metadata never leaks into later calls.
            callEnv.clearMeta();
        }
    }

    /**
     * Recursively evaluate all expression nodes in a value tree.
     * Returns a new structure with all expression nodes replaced by their evaluated values.
     */
    private static Object deepEval(Env env, Object value) {
        Object evaluated = env.eval(value);
        if (evaluated instanceof List<?> list) {
            List<Object> result = new ArrayList<>(list.size());
            for (Object item : list) {
                result.add(deepEval(env, item));
            }
            return result;
        }
        // AstNodes that are also Maps are left as evaluated, not copied.
        if (evaluated instanceof Map<?, ?> map && !(evaluated instanceof AstNode)) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                // Non-String keys are dropped; LinkedHashMap keeps insertion order.
                if (entry.getKey() instanceof String key) {
                    result.put(key, deepEval(env, entry.getValue()));
                }
            }
            return result;
        }
        return evaluated;
    }

    @Override
    public String toString() {
        // Metadata must be non-null here; its entries are elided as "...".
        String metaSuffix = metadata.isEmpty() ? "" : ", ...";
        return "{" + operator + ": " + value + metaSuffix + "}";
    }
}
