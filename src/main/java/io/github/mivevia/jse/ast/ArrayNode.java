package io.github.mivevia.jse.ast;

import io.github.mivevia.jse.Env;

import java.util.List;

/**
 * AST node representing an array expression.
 *
 * <p>Source syntax:
 * <pre>{@code [a, b, ...]}</pre>
 *
 * <p>As an operator's value, each element is a separate argument.
 */
public final class ArrayNode extends AstNode {
    private final List<Object> elements;

    /**
     * @param elements the array's elements
     * @param env      the execution environment
     */
    public ArrayNode(List<Object> elements, Env env) {
        super(env);
        this.elements = elements;
    }

    /**
     * Returns the raw elements before evaluation.
     */
    public List<Object> elements() {
        return elements;
    }

    @Override
    public Object apply(Env env) {
        return elements.stream().map(env::eval).toList();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
