#version 150

uniform sampler2D SceneSampler;
uniform ivec2 FramebufferSize;
uniform float RefractionStrength;
uniform float VisualFade;
uniform float WaveTime;

in vec4 vertexColor;
in vec2 screenNormal;

out vec4 fragColor;

void main() {
    vec2 size = vec2(FramebufferSize);
    float shimmer = 1.0 + 0.1 * sin(WaveTime * 6.2831853);
    vec2 uv = (gl_FragCoord.xy + screenNormal * RefractionStrength * shimmer) / size;
    fragColor = vec4(texture(SceneSampler, uv).rgb, VisualFade * vertexColor.a);
}
