/*
 * An unchanged FileProvider subclass, giving the app its own provider class to register.
 */
package com.valmevio.app.provider;

import androidx.core.content.FileProvider;

public class APKFileProvider extends FileProvider{
}
