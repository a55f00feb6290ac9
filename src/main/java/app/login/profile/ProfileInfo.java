/*
 * Minimal user view shared by self, friend and group-member profiles.
 */
package app.login.profile;

public interface ProfileInfo {
    String getIdentifier();
    String getFaceUrl();
    String getName();
}
