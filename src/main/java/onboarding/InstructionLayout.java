package onboarding;

/**
 * Which instruction a highlight leads to; kind 1 is the onboarding slides.
 */
public final class InstructionLayout {
    public final int kind;

    public InstructionLayout(int kind) {
        this.kind = kind;
    }
}
