// Stand-in for me.toptas.fancyshowcase (not served by the registry): the shape of the showcase's focus hole.
package me.toptas.fancyshowcase;

public enum FocusShape {CIRCLE, ROUNDED_RECTANGLE}
