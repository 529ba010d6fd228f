/** Every test runs with native graphics, so screens draw for real and share one sandbox. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.gym.hisport;

import org.robolectric.annotation.GraphicsMode;
