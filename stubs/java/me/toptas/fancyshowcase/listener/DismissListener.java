// Stand-in for me.toptas.fancyshowcase (not served by the registry): told when a showcase is dismissed.
package me.toptas.fancyshowcase.listener;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
