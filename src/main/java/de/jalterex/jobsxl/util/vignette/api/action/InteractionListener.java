package de.jalterex.jobsxl.util.vignette.api.action;

/**
 * Reacts to a click on a button or to the closing of a GUI.
 */
@FunctionalInterface
public interface InteractionListener {

    void onInteract(InteractionEvent event);
}
