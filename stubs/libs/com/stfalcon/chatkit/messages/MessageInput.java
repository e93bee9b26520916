// Stand-in for chatkit's MessageInput: a text field and a send button that hands the text to a listener (the real library is not served by any registry).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Child 0 is the EditText, child 1 the send Button.
 */
public class MessageInput extends LinearLayout {

    public interface InputListener {

        /**
         * Returns true when the input should be cleared.
         */
        boolean onSubmit(CharSequence input);
    }

    private final EditText messageInput;
    private InputListener inputListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        messageInput = new EditText(context);
        addView(messageInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("Отправить");
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A copy of the text is handed on, so clearing the field does not change it.
                if (inputListener != null && inputListener.onSubmit(messageInput.getText().toString())) {
                    messageInput.setText("");
                }
            }
        });
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public EditText getInputEditText() {
        return messageInput;
    }
}
