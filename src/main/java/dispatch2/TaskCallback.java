/*
 * Callback invoked with a transition and its start and end animation states.
 */
package dispatch2;

import transition.Transition;

import animation.AnimationState;

public interface TaskCallback {
   void onDispatch(Transition transition, AnimationState from, AnimationState to);
}
