package io.github.mivevia.jse;

/**
 * Internal function abstraction in the JSE engine.
 *
 * <p>
 * A {@code Functor} represents a directly callable function primitive that:
 * <ul>
 *   <li>Takes already-evaluated arguments</li>
 *   <li>Receives the calling environment</li>
 *   <li>Returns a Java value</li>
 * </ul>
 */
@FunctionalInterface
public interface Functor {

    /**
     * Executes the functor with the given arguments.
     *
     * @param env  the calling environment
     * @param args evaluated arguments
     * @return result value
     */
    Object apply(Env env, Object... args);
}
