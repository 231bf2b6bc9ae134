/*
 * Abstract base for syntax-tree nodes, each keeping the Env given at construction.
 */
package io.github.mivevia.jse.ast;

import io.github.mivevia.jse.Env;
import io.github.mivevia.jse.JseValue;

public abstract class AstNode implements JseValue {
    protected final Env env;

    protected AstNode(Env env) {
        this.env = env;
    }

    public Env getEnv() {
        return env;
    }

    /**
     * Subclasses evaluate against this argument; ObjectExpressionNode never reads the stored env.
     */
    public abstract Object apply(Env env);
}
