// Stand-in for the device's GPU (Android's native GLES20): status queries pass, new objects get
// fresh ids, and every other call draws nothing.
package com.tellalio.games.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {

	private static int ids;

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++ids;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++ids;
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		// Writes one id whatever n is, while real GL writes n ids.
		textures[offset] = ++ids;
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		buffers[offset] = ++ids;
	}

	@Implementation
	protected static String glGetString(int name) {
		// Gives one answer for every name, while real GL answers each name differently.
		return "OpenGL ES 2.0";
	}

}
