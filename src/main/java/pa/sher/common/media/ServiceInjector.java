/*
 * Component contract that BaseMusicService casts to when filling MusicPlayerService's fields.
 */
package pa.sher.common.media;

public interface ServiceInjector {
    void injectMembers(MusicPlayerService ms);
}
