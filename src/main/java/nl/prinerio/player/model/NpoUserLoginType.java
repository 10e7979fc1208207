/*
 * Source-only annotation listing the int login types accepted by the config builder's
 * userLoginType.
 */
package nl.prinerio.player.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NpoUserLoginType
{
    int ANONYMOUS = 0;
    int NPO_START = 1;
    int NPO_START_PLUS = 2;
}
