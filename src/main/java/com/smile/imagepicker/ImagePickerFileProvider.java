/*
 * Subclasses the androidx FileProvider and adds or overrides no behavior.
 */
package com.smile.imagepicker;

import androidx.core.content.FileProvider;

public final class ImagePickerFileProvider extends FileProvider {
}
