// Stand-in for me.mutasem.simplevoiceplayer (not served by the registry): only the MediaListener type that VoicePlayerView keeps a field of.
package me.mutasem.simplevoiceplayer;

public class PlayerView {

    public interface MediaListener {
    }
}
