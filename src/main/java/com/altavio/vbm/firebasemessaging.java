package com.altavio.vbm;

// Push-message service: nothing starts it or calls a member; only its type is named by the other modules.
public class firebasemessaging {
}
