package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Paints its range with the given shader; a null shader means none (plain colour). */
public class ShaderSpan extends CharacterStyle {
    private final Shader shader;

    public ShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Set for each draw of this range, so only its characters get the shader.
        tp.setShader(shader);
    }
}
