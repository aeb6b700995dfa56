/*
 * Reports a failed load either with an error code from 0 to 7 and an optional name, or with just a
 * nullable MediaError.
 */
package media.renderer;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import media.MediaError;

public interface LoadCallback {

    void onError(@Nullable MediaError error,
                 @IntRange(from = 0, to = 7) int errorCode,
                 @Nullable String errorName);

    void onFailure(@Nullable MediaError error);
}
