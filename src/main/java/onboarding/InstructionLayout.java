/*
 * Carries no state: the constructor does not store its kind.
 */
package onboarding;

/**
 * Which instruction a highlight leads to; kind 1 is the onboarding slides.
 */
public final class InstructionLayout {
    public InstructionLayout(int kind) {
    }
}
