// Stand-in for Material's obfuscated end-icon delegate a: holds its text input layout.
package com.google.android.material.textfield;

public class a {
    public TextInputLayout a_4;
}
