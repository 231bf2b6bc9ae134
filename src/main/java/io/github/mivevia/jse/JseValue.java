/*
 * Empty marker interface with no members; AstNode is one implementer.
 */
package io.github.mivevia.jse;

public interface JseValue {
}
