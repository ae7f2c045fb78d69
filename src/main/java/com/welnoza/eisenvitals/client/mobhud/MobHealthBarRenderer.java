package com.welnoza.eisenvitals.client.mobhud;

import com.welnoza.eisenvitals.client.HudLayoutConfig;
import com.welnoza.eisenvitals.util.NumberFormatUtil;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.opengl.GL11;

/**
 * Renderiza uma barra de vida acima da cabeça de qualquer entidade viva
 * (mob ou jogador), dentro da renderização de mundo do Minecraft.
 *
 * <p>Constantes de layout/fonte são lidas do {@link HudLayoutConfig} a cada frame.
 */
public final class MobHealthBarRenderer {

    private static final ResourceLocation EMPTY_TEXTURE =
            new ResourceLocation("eisenvitals", "textures/gui/mob_bar_empty.png");
    private static final ResourceLocation FILL_TEXTURE =
            new ResourceLocation("eisenvitals", "textures/gui/mob_bar_fill.png");

    /** Proporção altura/largura das texturas da barra; a altura da barra acompanha a largura. */
    private static final float TEXTURE_ASPECT_RATIO = 0.38F;

    /** Onde o trough/fill começa e termina dentro do quad, como fração
     *  da largura total (0.0-1.0). O resto do quad é moldura que nao
     *  participa da leitura do %HP. */
    private static final float TROUGH_X0_FRACTION = 0.32F;
    /**
     * Both trough fractions cut the same texture region for position and UV. At 100 px width the
     * trough runs from 32 to 83.67 px past the left edge, which is -18 to 33.67 around the center.
     */
    private static final float TROUGH_X1_FRACTION = 0.8367F;

    /** Posição horizontal dos textos (percentual, HP e nome) dentro do quad,
     *  como fração da largura total. */
    private static final float TEXT_CENTER_X_FRACTION = 0.57835F;

    /** Visibilidade global das barras de mob (alternada por {@link #toggleVisible()}). */
    private static volatile boolean visible = true;

    /**
     * Read on every entity render event, so flipping this hides or shows all bars from the next
     * event on.
     */
    public static void toggleVisible() {
        visible = !visible;
    }

    public static boolean isVisible() {
        return visible;
    }

    /** Entidades já desenhadas neste frame (limpo no início de cada render tick);
     *  evita desenhar a mesma barra mais de uma vez por frame. */
    private static final Set<Integer> RENDERED_THIS_FRAME = new HashSet<>();

    @SubscribeEvent
    public void onRenderTickStart(TickEvent.RenderTickEvent event) {
        // Clearing only in the START phase makes the set span one whole frame. Without the clear,
        // each entity id would be drawn once and never again.
        if (event.phase == TickEvent.Phase.START) {
            RENDERED_THIS_FRAME.clear();
        }
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (!visible) {
            return;
        }

        LivingEntity entity = event.getEntity();
        Minecraft mc = Minecraft.func_71410_x();

        // field_71439_g is used for the distance check below, so a null value must stop the method
        // here.
        if (mc.field_71439_g == null || entity == mc.func_175606_aa()) {
            return;
        }

        if (entity.func_82150_aj() || entity.func_233643_dh_() || entity instanceof ArmorStandEntity) {
            return;
        }

        float maxHealth = entity.func_110138_aP();
        // A positive minimum also keeps maxHealth above zero for the division further down.
        if (maxHealth < HudLayoutConfig.mobBarMinMaxHealth) {
            return;
        }

        int maxDist = HudLayoutConfig.mobBarMaxDistance;
        // A value of 0 or less turns the limit off. Squared distance is compared with the squared
        // limit, widened to double first, so 64 becomes 4096.0.
        if (maxDist > 0 && mc.field_71439_g.func_70068_e(entity) > (double) maxDist * maxDist) {
            return;
        }

        // Tested before the set is touched, so a hidden entity does not take its slot for this
        // frame.
        if (isOccludedByBlock(mc, entity, event.getPartialRenderTick())) {
            return;
        }

        // add returns false for an id already drawn this frame.
        if (!RENDERED_THIS_FRAME.add(entity.func_145782_y())) {
            return;
        }

        // The clamp keeps current health above max, or below zero, inside the trough.
        float hpFraction = clamp01(entity.func_110143_aJ() / maxHealth);

        boolean isPlayer = entity instanceof PlayerEntity;
        int barWidthPx   = HudLayoutConfig.mobBarWidthPx;
        // For example, 100 px width gives round(38.0) = 38 px height.
        int barHeightPx  = Math.round(barWidthPx * TEXTURE_ASPECT_RATIO);
        float size       = 0.025F * HudLayoutConfig.mobBarScale
                         * (isPlayer ? HudLayoutConfig.mobBarPlayerScale : 1.0F);
        float textScale  = HudLayoutConfig.mobTextScale;
        float textGap    = HudLayoutConfig.mobHpTextGap;
        float yOffset    = HudLayoutConfig.mobBarVerticalOffset
                         + (isPlayer ? HudLayoutConfig.mobBarPlayerVerticalOffsetBonus : 0.0F);

        MatrixStack matrix = event.getMatrixStack();
        matrix.func_227860_a_();
        matrix.func_227861_a_(0.0D, entity.func_213302_cg() + yOffset, 0.0D);
        matrix.func_227863_a_(mc.func_175598_ae().func_229098_b_());
        // With x and y negated, a more negative y ends up higher. That is why the bar spans
        // -barHeightPx..0 and the texts sit at negative y.
        matrix.func_227862_a_(-size, -size, size);

        FontRenderer font = mc.field_71466_p;
        // a barra é centrada em x=0, então o centro dos textos é deslocado a partir do meio do quad
        float centerX    = barWidthPx * (TEXT_CENTER_X_FRACTION - 0.5F);
        int barTop       = -barHeightPx;

        int textLineHeight = Math.round(font.field_78288_b * textScale);
        // With a 38 px bar and no offset, the percent text is centered at y = -19, the middle of
        // the bar.
        float pctRelY    = (-barHeightPx / 2.0F) + HudLayoutConfig.mobPercentTextYOffset;
        // The bar goes first so the polygon-offset texts land in front of the depth-writing fill.
        drawBar(matrix, hpFraction, barWidthPx, barHeightPx);

        drawCenteredScaled(matrix, font, percentText(hpFraction), centerX, pctRelY, 0xFFFFFF, textScale, true);
        // The HP line sits fully above the bar top, one gap plus one scaled line height up.
        float hpRelY   = barTop - textGap - textLineHeight;
        String hpText  = "HP: " + NumberFormatUtil.format(entity.func_110143_aJ())
                       + " / " + NumberFormatUtil.format(maxHealth);
        drawCenteredScaled(matrix, font, hpText, centerX, hpRelY, 0xFFFFFF, textScale, false);

        String name    = entity.func_200200_C_().getString();
        float nameRelY = hpRelY - HudLayoutConfig.mobNameTextGap - textLineHeight;
        drawCenteredScaled(matrix, font, name, centerX, nameRelY, 0xFFFFFF, textScale, false);

        // Every early return comes before the push at the top, so this pop always pairs with it.
        matrix.func_227865_b_();

    }

    /** Se existir bloco entre a câmera e a cabeça da entidade, a barra é pulada. */
    private boolean isOccludedByBlock(Minecraft mc, LivingEntity entity, float partialTick) {
        Vector3d eye = mc.field_71460_t.func_215316_n().func_216785_c();
        Vector3d target = entity.func_174824_e(partialTick);
        BlockRayTraceResult hit = entity.field_70170_p.func_217299_a(new RayTraceContext(
                eye, target,
                RayTraceContext.BlockMode.COLLIDER,
                RayTraceContext.FluidMode.NONE,
                entity));
        // Any block hit hides the bar. Fluids are ignored (FluidMode.NONE), so entities in water
        // still get one.
        return hit.func_216346_c() == RayTraceResult.Type.BLOCK;
    }

    private String percentText(float hpFraction) {
        // Locale.US fixes '.' as the separator so the replace always finds it. For example, 0.4567
        // gives "45,7%".
        return String.format(Locale.US, "%.1f", hpFraction * 100.0D).replace('.', ',') + "%";
    }

    /** A moldura é desenhada inteira sem gravar no depth buffer; o preenchimento
     *  cobre a fração de HP do trough, com o UV recortado na mesma proporção. */
    private void drawBar(MatrixStack matrix, float hpFraction, int barWidthPx, int barHeightPx) {
        float left = -barWidthPx / 2.0F;
        float right = barWidthPx / 2.0F;

        // The frame does not write depth, so the fill drawn over it is not rejected.
        drawQuad(matrix, EMPTY_TEXTURE, left, -barHeightPx, right, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, false);
        float trX0 = left + barWidthPx * TROUGH_X0_FRACTION;
        float trX1 = left + barWidthPx * TROUGH_X1_FRACTION;
        float fillEndX = trX0 + (trX1 - trX0) * hpFraction;
        // U follows the same fractions as X, so the fill image is cropped rather than squeezed. At
        // half HP it ends at U 0.57835.
        float fillEndU = TROUGH_X0_FRACTION + (TROUGH_X1_FRACTION - TROUGH_X0_FRACTION) * hpFraction;
        // At zero HP the quad would have no width, so it is skipped.
        if (fillEndX > trX0) {
            drawQuad(matrix, FILL_TEXTURE, trX0, -barHeightPx, fillEndX, 0.0F,
                    TROUGH_X0_FRACTION, 0.0F, fillEndU, 1.0F, true);
        }
    }



    private void drawQuad(MatrixStack matrix, ResourceLocation texture, float x0, float y0, float x1, float y1,
                           float u0, float v0, float u1, float v1, boolean writeDepth) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(texture);

        RenderSystem.enableTexture();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // The depth mask is set on each call, because the frame and the fill need different
        // values.
        RenderSystem.depthMask(writeDepth);
        RenderSystem.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        Matrix4f pose = matrix.func_227866_c_().func_227870_a_();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The UVs follow the corners, so v1 maps to y1 and the texture keeps its orientation.
        buffer.func_227888_a_(pose, x0, y1, 0.0F).func_225583_a_(u0, v1).func_181675_d();
        buffer.func_227888_a_(pose, x1, y1, 0.0F).func_225583_a_(u1, v1).func_181675_d();
        buffer.func_227888_a_(pose, x1, y0, 0.0F).func_225583_a_(u1, v0).func_181675_d();
        buffer.func_227888_a_(pose, x0, y0, 0.0F).func_225583_a_(u0, v0).func_181675_d();
        tessellator.func_78381_a();

        RenderSystem.disableBlend();
    }

    private void drawCenteredScaled(MatrixStack matrix, FontRenderer font, String text, float centerX, float y,
                                    int color, float textScale, boolean verticalCenter) {
        matrix.func_227860_a_();
        matrix.func_227861_a_(centerX, y, 0.0D);
        matrix.func_227862_a_(textScale, textScale, textScale);

        int width = font.func_78256_a(text);
        // When centered, the text is shifted up half a line so y marks its middle; otherwise y is
        // its top edge.
        float drawY = verticalCenter ? -font.field_78288_b / 2.0F : 0.0F;

        /** polygon offset desloca o texto em profundidade para ficar à frente da barra. */
        RenderSystem.enablePolygonOffset();
        // A negative offset pulls the text toward the camera so it passes the depth test against
        // the fill. It is reset afterwards so later draws are not shifted.
        RenderSystem.polygonOffset(-1.0F, -1.0F);

        font.func_238421_b_(matrix, text, -width / 2.0F, drawY, color);

        RenderSystem.polygonOffset(0.0F, 0.0F);
        RenderSystem.disablePolygonOffset();

        matrix.func_227865_b_();
    }



    private static float clamp01(float value) {
        if (value < 0.0F) {
            return 0.0F;
        }
        // NaN fails both tests and is returned as is.
        return value > 1.0F ? 1.0F : value;
    }


}
