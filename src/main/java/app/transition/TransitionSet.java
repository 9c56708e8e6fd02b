/*
 * Groups child transitions and forwards settings, targets, capture and lifecycle calls to each
 * child. Settings given to the set are recorded as bits in changeFlags, so addTransition can
 * replay them onto children added later. start either starts every child at once or, when
 * playTogether is false, starts only the first and chains each later child to its predecessor
 * through a NextTransitionStarter. One TransitionSetListener shared by all children counts
 * runningCount down, so the set reports its start once and its end once.
 */
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import common.OpenHelperFactory;
import common.TaskListSupport;
import values.ValuesMap;

import java.util.ArrayList;
import java.util.Iterator;

public class TransitionSet extends Transition {
    /**
     * Order matters: it fixes the chain when children play in sequence, and which child gets the
     * set's start delay in that mode.
     */
    public ArrayList transitions = new ArrayList();
    public boolean playTogether = true;

    /**
     * Bits recording which settings the set has been given: 1 interpolator, 2 ordering, 4 path
     * motion, 8 propagation.
     */
    public int changeFlags = 0;
    public boolean started = false;
    /**
     * Children not yet ended in the current run; start sets it and TransitionSetListener
     * decrements it.
     */
    public int runningCount;

    @Override
    public final void setPropagation(TaskListSupport propagation) {
        this.propagation = propagation;
        changeFlags |= 8;

        int taskCount = this.transitions.size();
        for (int index = 0; index < taskCount; ++index) {
            ((Transition) this.transitions.get(index)).setPropagation(propagation);
        }

    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        changeFlags |= 1;
        // transitions is null only while the superclass constructor runs, before this class's
        // field initializers, so the check lets a call made at that point succeed.
        if (this.transitions != null) {
            int taskCount = this.transitions.size();

            for (int i = 0; i < taskCount; ++i) {
                ((Transition) this.transitions.get(i)).setInterpolator(interpolator);
            }
        }

        this.interpolator = interpolator;
    }

    @Override
    public final void setPathMotion(OpenHelperFactory pathMotion) {
        super.setPathMotion(pathMotion);
        this.changeFlags |= 4;

        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).setPathMotion(pathMotion);
        }

    }

    @Override
    public final void setOrdering() {
        this.changeFlags |= 2;
        int taskCount = this.transitions.size();

        for (int index = 0; index < taskCount; ++index) {
            ((Transition) this.transitions.get(index)).setOrdering();
        }

    }

    @Override
    public final void setStartDelay(long startDelay) {
        // Stored only on the set; createAnimators later adds it to the children.
        this.startDelay = startDelay;
    }

    @Override
    public final String toStringWithIndent(String indent) {
        String result = super.toStringWithIndent(indent);

        for (int index = 0; index < this.transitions.size(); ++index) {
            String result2 = result + "\n";
            result2 += ((Transition) this.transitions.get(index)).toStringWithIndent(indent + "  ");
            result = result2;
        }

        return result;
    }

    /**
     * A child added after configuration ends up like the earlier children. It takes the set as
     * parent, gets the set's duration when that is 0 or more, and gets each setting whose bit is
     * in changeFlags.
     */
    public final void addTransition(Transition transition) {
        this.transitions.add(transition);
        transition.parent = this;
        if (this.duration >= 0) {
            transition.setDuration(this.duration);
        }

        if ((this.changeFlags & 1) != 0) {
            transition.setInterpolator(this.interpolator);
        }

        if ((this.changeFlags & 2) != 0) {
            transition.setOrdering();
        }

        if ((this.changeFlags & 4) != 0) {
            transition.setPathMotion(this.pathMotion);
        }

        if ((this.changeFlags & 8) != 0) {
            transition.setPropagation(this.propagation);
        }

    }

    @Override
    public final void addListener(TransitionCallback listener) {
        super.addListener(listener);
    }

    @Override
    public final void addTarget(View view) {
        for (int i = 0; i < this.transitions.size(); i++) {
            ((Transition) this.transitions.get(i)).addTarget(view);
        }

        this.targets.add(view);
    }

    @Override
    public final void captureStartValues(TransitionValues values) {
        // Only children that accept the view capture it, and each one that does is recorded in
        // values.targetedTransitions; if the set itself rejects the view, no child sees it.
        if (this.isValidTarget(values.view)) {
            Iterator iterator = this.transitions.iterator();

            while (iterator.hasNext()) {
                Transition transition = (Transition) iterator.next();
                if (transition.isValidTarget(values.view)) {
                    transition.captureStartValues(values);
                    values.targetedTransitions.add(transition);
                }
            }
        }

    }

    @Override
    public final void capturePropagationValues(TransitionValues values) {
        int taskCount = this.transitions.size();

        for (int index = 0; index < taskCount; ++index) {
            ((Transition) this.transitions.get(index)).capturePropagationValues(values);
        }

    }

    @Override
    public final void captureEndValues(TransitionValues values) {
        if (this.isValidTarget(values.view)) {
            Iterator iterator = this.transitions.iterator();

            while (iterator.hasNext()) {
                Transition transition = (Transition) iterator.next();
                if (transition.isValidTarget(values.view)) {
                    transition.captureEndValues(values);
                    values.targetedTransitions.add(transition);
                }
            }
        }

    }

    @Override
    public final Transition clone() {
        // The clone gets its own list, filled with cloned children through addTransition, so no
        // child is shared and each child clone's parent is the new set.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.transitions = new ArrayList();
        int taskCount = this.transitions.size();

        for (int index = 0; index < taskCount; ++index) {
            clone.addTransition(((Transition) this.transitions.get(index)).clone());
        }

        return clone;
    }

    @Override
    public final void createAnimators(ViewGroup sceneRoot, ValuesMap startValues, ValuesMap endValues, ArrayList startValuesList, ArrayList endValuesList) {
        // The set's delay is added to every child when playing together, and only to the first
        // child in sequence. Example: a set delay of 100 with child delays 50 and 0 gives 150 and
        // 100; with playTogether false, only index 0 changes.
        long startDelay = this.startDelay;
        int index = 0;

        for (int transitionCount = this.transitions.size(); index < transitionCount; ++index) {
            Transition transition = (Transition) this.transitions.get(index);
            if (startDelay > 0 && (this.playTogether || index == 0)) {
                long animationDelay = transition.startDelay;
                if (animationDelay > 0) {
                    transition.setStartDelay(animationDelay + startDelay);
                } else {
                    transition.setStartDelay(startDelay);
                }
            }

            transition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        }

    }

    @Override
    public final void pause(View view) {
        super.pause(view);
        int count = this.transitions.size();

        for (int index = 0; index < count; ++index) {
            ((Transition) this.transitions.get(index)).pause(view);
        }

    }

    @Override
    public final void removeListener(TransitionCallback listener) {
        super.removeListener(listener);
    }

    @Override
    public final void removeTarget(View view) {
        for (int index = 0; index < this.transitions.size(); ++index) {
            ((Transition) this.transitions.get(index)).removeTarget(view);
        }

        this.targets.remove(view);
    }

    @Override
    public final void endTransitions(ViewGroup sceneRoot) {
        super.endTransitions(sceneRoot);
        int count = this.transitions.size();

        for (int index = 0; index < count; ++index) {
            ((Transition) this.transitions.get(index)).endTransitions(sceneRoot);
        }

    }

    @Override
    public final void start() {
        // An empty set still reports a start and an end, so its listeners see a complete run.
        if (this.transitions.isEmpty()) {
            this.notifyTransitionStart();
            this.notifyTransitionEnd();
        } else {
            TransitionSetListener listener = new TransitionSetListener(this);
            for (Transition transition : (ArrayList<Transition>) this.transitions) {
                transition.addListener(listener);
            }

            this.runningCount = this.transitions.size();
            if (!this.playTogether) {
                for (int index = 1; index < this.transitions.size(); ++index) {
                    Transition previousTransition = (Transition) this.transitions.get(index - 1);
                    Transition nextTransition = (Transition) this.transitions.get(index);
                    // Each child after the first starts through a listener on the child before it;
                    // only the first child is started here.
                    previousTransition.addListener(new NextTransitionStarter(2, this, nextTransition));
                }

                Transition firstTransition = (Transition) this.transitions.get(0);
                if (firstTransition != null) {
                    firstTransition.start();
                }
            } else {
                for (Transition transition : (ArrayList<Transition>) this.transitions) {
                    transition.start();
                }
            }
        }
    }

    @Override
    public final void setDuration(long duration) {
        this.duration = duration;
        // A negative duration is stored on the set but not pushed to the children.
        if (this.duration >= 0) {
            int taskCount = this.transitions.size();

            for (int index = 0; index < taskCount; ++index) {
                ((Transition) this.transitions.get(index)).setDuration(duration);
            }
        }

    }
}
