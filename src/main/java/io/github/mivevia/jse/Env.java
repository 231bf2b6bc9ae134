package io.github.mivevia.jse;

import io.github.mivevia.jse.ast.AstNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Environment in which expressions are evaluated: named bindings and the metadata of the call in progress.
 */
public class Env {
    private final Map<String, Object> bindings = new HashMap<>();
    private Map<String, Object> meta = Map.of();

    /**
     * Creates an environment in which {@code $expr} returns its one argument.
     */
    public Env() {
        define("$expr", (Functor) (env, args) -> args[0]);
    }

    /**
     * Binds a name to a {@link Functor} or to any other value.
     */
    public void define(String name, Object value) {
        bindings.put(name, value);
    }

    /**
     * Returns the value bound to the name, or null.
     */
    public Object resolve(String name) {
        return bindings.get(name);
    }

    /**
     * Applies an {@link AstNode} in this environment; any other value is returned as is.
     */
    public Object eval(Object value) {
        return value instanceof AstNode node ? node.apply(this) : value;
    }

    /**
     * Sets the metadata of the call in progress.
     */
    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    /**
     * Returns the metadata of the call in progress, empty outside a call.
     */
    public Map<String, Object> getMeta() {
        return meta;
    }

    /**
     * Clears the metadata after a call.
     */
    public void clearMeta() {
        meta = Map.of();
    }
}
