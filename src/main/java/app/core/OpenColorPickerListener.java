/*
 * Handles a click by dismissing the current dialog and opening a full-width, cancelable color
 * picker dialog whose fonts are set to regular by the owner activity. The picker starts at the
 * owner's brushColor, and a text field shows that color as hex. Cancel only closes the dialog. OK
 * hands the owner, the dialog and the picker to ConfirmClickListener.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obretix.skineditorminecraft.R;
import com.obretix.skineditorminecraft.color.ColorPicker;

public final class OpenColorPickerListener implements View.OnClickListener {
   public final Dialog dialog;
   public final ColorPickerActivity owner;

   public OpenColorPickerListener(ColorPickerActivity owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      // The calling dialog is closed first, so only the picker dialog stays on screen.
      this.dialog.dismiss();
      final Dialog pickerDialog = new Dialog(owner);
      pickerDialog.setContentView(R.layout.dl_color_picker);
      pickerDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      pickerDialog.setCancelable(true);
      owner.setAllTypefaceRegular(pickerDialog.getWindow().getDecorView().findViewById(android.R.id.content));
      final ColorPicker picker = pickerDialog.findViewById(R.id.ColorPicker);
      final EditText colorCodeInput = pickerDialog.findViewById(R.id.edtColorCode);
      Button cancelButton = pickerDialog.findViewById(R.id.btnCancel);
      Button okButton = pickerDialog.findViewById(R.id.btnOk);
      picker.setColor(owner.brushColor);
      // Masking with 0xFFFFFF drops the alpha byte before formatting as six hex digits, so
      // 0xFF00FF00 shows as "00FF00".
      colorCodeInput.setText(String.format("%06X", 16777215 & picker.getColor()));
      // The touch listener receives both the hex field and the picker.
      picker.setOnTouchListener(new ColorPickerTouchListener(colorCodeInput, picker));
      cancelButton.setOnClickListener(new DialogDismissListener(pickerDialog));
      okButton.setOnClickListener(new ConfirmClickListener(owner, pickerDialog, picker));
      pickerDialog.show();
   }
}
