/*
 * Callback contract that receives an android.os.Message, shaped like Handler.handleMessage.
 */
package com.daltavan.Camera;

import android.os.Message;

public interface CommonHandlerListener {

	public void handleMessage(Message msg);
}
