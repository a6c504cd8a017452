/*
 * Callback contract through which a list of reply id strings is delivered.
 */
package com.syrivel.asistentesherpa.iu.commands.handlers;

import java.util.List;

public interface ReplyListener {

    void onReply(List<String> ids);

}
